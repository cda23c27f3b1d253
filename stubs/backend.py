"""Stand-in for the app's back end (not the real server): ranks one manager's orders from
orders.csv by customer, team or destination within the period. Python 3, standard library."""
import csv
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

COLUMNS = {'/managerCustomerRank': 'customer', '/managerTeamRank': 'team', '/managerDestinationRank': 'destination'}
ORDERS = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'orders.csv')


def rank(column, manager, start, end):
    rows = {}
    with open(ORDERS, encoding='utf-8', newline='') as f:
        for order in csv.DictReader(f):
            if order['manager'] == manager and start <= order['date'] and (not end or order['date'] <= end):
                row = rows.setdefault(order[column], {'name': order[column], 'count': 0, 'amount': 0})
                row['count'] += 1
                row['amount'] += float(order['amount'])
    rows = sorted(rows.values(), key=lambda row: -row['amount'])
    return json.dumps({'total': len(rows), 'rows': rows}, ensure_ascii=False)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get('Content-Length', 0))).decode())
        field = lambda name: form.get(name, [''])[0]
        if self.path not in COLUMNS:
            return self.send_error(404)
        answer = rank(COLUMNS[self.path], field('managerId'), field('startDate'), field('endDate')) if field('managerId') else '3'
        body = answer.encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('127.0.0.1', 8080), Handler).serve_forever()
